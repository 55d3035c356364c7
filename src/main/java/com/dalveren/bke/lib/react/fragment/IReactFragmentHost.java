/*
 * Declares one method through which an implementer supplies an Android Bundle.
 */
package com.dalveren.bke.lib.react.fragment;

import android.os.Bundle;

public interface IReactFragmentHost {

    Bundle getDisPlayArgument();
}
