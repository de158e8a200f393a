/*
 * An empty adapter class with no fields, methods or behaviour.
 */
package com.example.paychat.my.adapter;

public class UserViewAdapter {
}
