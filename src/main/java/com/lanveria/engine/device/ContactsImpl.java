/*
 * Offers an empty init hook, so calling it has no effect.
 */
package com.lanveria.engine.device;

public class ContactsImpl {
    public static void init() {

    }
}
