/*
 * An entity with no fields of its own beyond what BaseEntity supplies.
 */
package com.dalveren.livechat.chatcore.entity;

import androidx.annotation.Keep;

import com.dalveren.react_lib.core.BaseEntity;

@Keep
public class NullEntity extends BaseEntity {
}
