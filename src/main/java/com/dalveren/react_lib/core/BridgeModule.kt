package com.dalveren.react_lib.core

import android.content.Context

//no logic here
abstract class BridgeModule<Request, Response>(mContext: Context,
                                                    mRequestClass: Class<out Request>,
                                                    mResponseClass: Class<out Response>) : BaseBridgeModule<Request, Response>(mContext,
    mRequestClass,
    mResponseClass)
