/*
 * Declares no members, so all its state and behaviour come from BaseBean.
 */
package com.example.paychat.bean;

public class ShareBean extends BaseBean {
}
