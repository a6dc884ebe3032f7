/*
 * Wraps one error record of code, message and type strings inside an outer holder with a single
 * nullable error field.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class ErrorEntity implements Serializable {
    private ErrorData error;

    public final ErrorData getError() {
        return this.error;
    }

    public final void setError(ErrorData errorData) {
        this.error = errorData;
    }

    /**
     * Not static, so each ErrorData needs an enclosing ErrorEntity, created as entity.new
     * ErrorData(). It holds a hidden reference to that entity, which serialization also writes.
     */
    public final class ErrorData implements Serializable {
        private String code;
        private String message;
        private String type;

        public final String getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getType() {
            return this.type;
        }

        public final void setCode(String str) {
            this.code = str;
        }

        public final void setMessage(String str) {
            this.message = str;
        }

        public final void setType(String str) {
            this.type = str;
        }
    }
}
