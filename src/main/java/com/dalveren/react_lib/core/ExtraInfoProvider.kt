package com.dalveren.react_lib.core

/** The live chat page's extra-info provider; it carries no data of its own. */
class ExtraInfoProvider
