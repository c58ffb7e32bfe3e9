// Stand-in for clearcut's obfuscated result holder (BaseImplementation.ResultHolder): keeps the status it is given.
package com.google.android.gms.internal.clearcut;

import com.google.android.gms.common.api.Status;

public class b1_2 {
    public Status result;

    public void setResult(Status status) {
        this.result = status;
    }
}
