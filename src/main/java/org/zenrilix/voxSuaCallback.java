package org.zenrilix;

/**
 * Native code calls these through JNI by method name and signature, so renaming a method or
 * changing its parameters breaks those calls.
 */
public interface voxSuaCallback
{
	//账户注册状态
	void voxSuaOnRegistState(int code, int expires );
	//来电呼叫
	void voxSuaOnRecvCall(String bnumber);
	//会话状态
	void voxSuaOnDlgState(int cid,int code,String bnumber);
	//等待应答
	void voxSuaOnRing();
	//呼叫建立
	void voxSuaOnAnswer();
	//呼叫挂断
	void voxSuaOnHangup( int code);
	//网络链接状态
	void voxSuaOnNetworkState(int code);
	//DTMF回调
	void voxSuaOnDtmf( char code );
	//等待保持
	void voxSuaOnHold(int code);
	//第三方呼叫 呼叫转移 会议呼叫
	void voxSuaOnControlState(int code,int cid);
	//IM即时消息
	void voxSuaOnMsgState(int code,int mid);
	void voxSuaOnRecvImmsg(String bNumber,String txtData,int length);
	void voxSuaOnExec(int cmdid,int cid);
} //callback
