/*
 * Holds one shared string constant, a developer contact email address.
 */
package uz.dev.lib;

public class UZConstants {
    public static final String EMAIL = "developer@mail.example";
}
