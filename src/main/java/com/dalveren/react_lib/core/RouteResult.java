/*
 * Mutable holder for a routing outcome: a status that starts as PROCESSING, a message, and an
 * optional Intent result. create sets the status and message, setResult attaches the Intent, and
 * toString renders whichever parts are present as a brace-delimited summary.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;

import com.dalveren.bke.lib.router.bean.RouteStatus;

public class RouteResult {
    public String message;
    public RouteStatus status = RouteStatus.PROCESSING;
    public Intent result;

    public static RouteResult create(RouteStatus status, String message) {
        RouteResult result = new RouteResult();
        result.status = status;
        result.message = message;
        return result;
    }

    @Override
    public String toString() {
        // For example, message "ok" with status PROCESSING and no Intent renders as "{ message:
        // ok, status: PROCESSING}".
        StringBuilder info = new StringBuilder();
        info.append("{ ");
        info.append("message: ").append(message);

        // The status can be null through the public field or create, so it is printed only when
        // set.
        if (status != null) {
            info.append(", status: ").append(status.name());
        }
        // Each Intent part is appended only if present; the component prints as package/class.
        if (result != null) {
            info.append(", result: ");
            info.append("{ ");
            if (result.getComponent() != null) {
                info.append("component : ").append(result.getComponent().getPackageName());
                info.append("/").append(result.getComponent().getClassName());
            }
            if (result.getData() != null) {
                info.append(", uri : ").append(result.getDataString());
            }
            if (result.getExtras() != null) {
                info.append(", bundle : ").append(result.getExtras().toString());
            }
            info.append("}");
        }
        info.append("}");
        return info.toString();
    }

    public String getMessage() {
        return message;
    }

  public Intent getResult() {
    return result;
  }

    public RouteStatus getStatus() {
        return status;
    }

    public void setResult(Intent result) {
        this.result = result;
    }
}
