package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * Reply of feedback: the message shown to the user after the feedback is sent.
 */
public class FeedbackEntity implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
