package com.dalveren.react.sdk.bridge.protocol;

/**
 * The JSON a React page passes when it pushes another page: the new page's props and how many
 * pages close under it (NavigateHelper, the RN page optimizer).
 */
public class PushData {

    private String propsString;
    private int popCount;

    public String getPropsString() {
        return propsString;
    }

    public int getPopCount() {
        return popCount;
    }
}
