package net.meltefen.http;

/**
 * Holds the marker for objects that own requests (the third argument of excute).
 */
public class Payment {

    /**
     * Marks a request owner.
     */
    public interface Payable {
    }
}
