package com.dalveren.sz.mediasdk.rn.data;

/** Answer to JS on whether uploaded videos need a signature. */
public class MediaSupportSignatureParam {
    private SignatureParam data;
    private int error;
    private String errorMessage;

    public void setData(SignatureParam data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public class SignatureParam {
        private boolean needSignature;

        public void setNeedSignature(boolean needSignature) {
            this.needSignature = needSignature;
        }
    }
}
