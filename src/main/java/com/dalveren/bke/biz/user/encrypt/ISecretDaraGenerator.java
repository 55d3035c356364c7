/*
 * Lets SecretDataGenerator obtain a substitute PAN when a caller passes none.
 */
package com.dalveren.bke.biz.user.encrypt;

public interface ISecretDaraGenerator {
    String generatePanIfEmpty();
}
