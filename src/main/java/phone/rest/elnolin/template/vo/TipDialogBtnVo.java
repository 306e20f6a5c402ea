/*
 * Describes one button of a tip dialog: its label, image url, the url to jump to, an operation
 * type and a position. The OP_TYPE constants give the operation codes for jump, one-time close and
 * permanent close, and the POSITION constants give the position strings. The setters accept any
 * value and nothing here checks it against those constants.
 */
package phone.rest.elnolin.template.vo;

import java.io.Serializable;

public class TipDialogBtnVo implements Serializable {
    /**
     * 跳转
     */
    public static final int OP_TYPE_JUMP = 1;
    /**
     * 一次性关闭
     */
    public static final int OP_TYPE_CLOSE_ONCE = 2;
    /**
     * 永久关闭
     */
    public static final int OP_TYPE_CLOSE = 3;
    /**
     *左
     */
    public static final String POSITION_LEFT = "left";
    /**
     * 中
     */
    public static final String POSITION_CENTER = "center";
    /**
     * 右
     */
    public static final String POSITION_RIGHT = "right";

    /**
     * 跳转的url
     */
    private String jumpUrl;
    /**
     * 名字
     */
    private String name;
    /**
     *按钮图片的url
     */
    private String imgUrl;
    /**
     * 操作类型
     */
    private short opType;
    /**
     * 位置 左,右,中
     */
    private String position;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * opType is a short while the OP_TYPE constants are int, so setting one needs a cast, e.g.
     * setOpType((short) OP_TYPE_JUMP).
     */
    public short getOpType() {
        return opType;
    }

    public void setOpType(short opType) {
        this.opType = opType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
