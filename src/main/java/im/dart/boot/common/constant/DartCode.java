/*
 * Fixed error codes, each with a message that exception() wraps in a new RuntimeException.
 */
package im.dart.boot.common.constant;

public enum DartCode {

    NOT_IMPLEMENTED("Not implemented");

    private final String message;

    DartCode(String message) {
        this.message = message;
    }

    public RuntimeException exception() {
        return new RuntimeException(message);
    }

}
