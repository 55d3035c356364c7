package com.dalveren.react_lib.core

import android.content.Context

//no logic here
abstract class BridgeModule<Request: Any, Response: Any>(mContext: Context,
                                                    mRequestClass: Class<Request>,
                                                    mResponseClass: Class<Response>) : BaseBridgeModule<Request, Response>(mContext,
    mRequestClass,
    mResponseClass)
