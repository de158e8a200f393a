/*
 * Holds a sender name, text content and an int type, and defines value equality over all three so
 * equal instances match in sets and maps.
 */
package com.example.paychat.bean;

public class ChatEntity {
    private String grpSendName;
    private String content;
    private int type;

    /**
     * Returns "" instead of null, so callers can use the name without a null check.
     */
    public String getSenderName() {
        return grpSendName == null ? "":grpSendName;
    }

    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChatEntity{" +
                "grpSendName='" + grpSendName + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatEntity)) {
            return false;
        }

        ChatEntity entity = (ChatEntity) o;

        if (getType() != entity.getType()) {
            return false;
        }
        // Compares the raw field, not getSenderName(), so a null name and an empty name are
        // unequal here even though both read back as "".
        if (grpSendName != null ? !grpSendName.equals(entity.grpSendName) : entity.grpSendName != null) {
            return false;
        }
        return getContent() != null ? getContent().equals(entity.getContent()) : entity.getContent() == null;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field; with a null name, null content and type 2 the hash is 31
        // * (31 * 0 + 0) + 2 = 2.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
