/*
 * Pairs an unread message count with one MessageResultInfoVo holding message details; there are no
 * checks, so unreadNum defaults to 0 and inform to null until set.
 */
package phone.rest.elnolin.template.vo;

public class MessageResultVo {

    /**
     * 未读消息数量
     */
    private int unreadNum;

    /**
     * 消息信息
     */
    private MessageResultInfoVo inform;

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public MessageResultInfoVo getInform() {
        return inform;
    }

    public void setInform(MessageResultInfoVo inform) {
        this.inform = inform;
    }
}
