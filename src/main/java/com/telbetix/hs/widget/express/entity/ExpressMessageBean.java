package com.telbetix.hs.widget.express.entity;

/**
 * One step of a shipment: its text, its formatted time and the texts of the step's two optional
 * buttons.
 */
public class ExpressMessageBean {
    private String opContent;
    private String createTimeFormat;
    private String flowStateBtLeft;
    private String flowStateBtRight;

    public String getOpContent() {
        return opContent;
    }

    public void setOpContent(String opContent) {
        this.opContent = opContent;
    }

    public String getCreateTimeFormat() {
        return createTimeFormat;
    }

    public void setCreateTimeFormat(String createTimeFormat) {
        this.createTimeFormat = createTimeFormat;
    }

    /**
     * The two button texts have no setters in this class; each may be null or empty.
     */
    public String getFlowStateBtLeft() {
        return flowStateBtLeft;
    }

    /**
     * Same rule as the left button text.
     */
    public String getFlowStateBtRight() {
        return flowStateBtRight;
    }
}
