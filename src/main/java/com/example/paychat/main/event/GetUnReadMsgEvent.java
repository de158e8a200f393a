package com.example.paychat.main.event;

/**
 * EventBus event asking to refresh the unread-message count.
 */
public class GetUnReadMsgEvent {

    /**
     * Carried as given; this class assigns type no meaning.
     */
    private int type;

    public GetUnReadMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
