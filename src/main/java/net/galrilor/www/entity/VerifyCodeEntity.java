/*
 * Read-only holder for a verification-code reply's message; no setter or constructor fills it.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 验证码发送结果：服务端返回的提示信息
 */
public final class VerifyCodeEntity implements Serializable {
    private String message;

    public final String getMessage() {
        return message;
    }
}
