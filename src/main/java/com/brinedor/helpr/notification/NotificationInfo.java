/*
 * Mutable holder for one received push message, filled field by field through setters.
 * XGMessageReceiver.onNotifactionShowedResult fills it, leaving code unset.
 */
package com.brinedor.helpr.notification;

/*
 * 云推送接收到的推送的数据模型
 */
public class NotificationInfo {

	private Integer code;
	private Long msgId;				//消息的id
	private String title;			//推送消息的标题
	private String content;			//推送消息的文本内容
	private String date;			//推送消息显示的日期
	private String activity;		//	仅通知栏显示的通知目标界面
	/**
	 * A primitive int, so it reads 0 until set, while the other fields read null.
	 */
	private int actionType;		//通知的动作类型
	
	public NotificationInfo(){}
	/**
	 * Arguments come in a different order from the fields: activity and actionType precede date,
	 * which is last, so callers must match this order.
	 */
	public NotificationInfo(Integer code, Long msgId, String title,
			String content, String activity, int actionType,String date) {
		super();
		this.code = code;
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.activity = activity;
		this.actionType = actionType;
		this.date = date;
	}
	public Integer getCode() {
		return code;
	}
	public void setCode(Integer code) {
		this.code = code;
	}
	public Long getMsgId() {
		return msgId;
	}
	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	public String getActivity() {
		return activity;
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	public int getActionType() {
		return actionType;
	}
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

}
