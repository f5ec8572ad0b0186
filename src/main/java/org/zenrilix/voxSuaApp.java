/*
 * Java front end to a native SIP user-agent library. The static initializer loads the "voxsua"
 * library when the class is first initialized. Every other member is a native method whose body
 * lives in that library, and most return an int status. voxSuaInit takes a voxSuaCallback object,
 * whose methods cover registration, call, network, DTMF and message events. The remaining methods
 * issue commands such as registering, placing or answering calls, sending messages and managing
 * conferences.
 */
package org.zenrilix;

public class voxSuaApp
{
	/**
	 * Runs once, when the class is initialized, so the library is loaded before any native method
	 * here can run; if loading throws, class initialization fails and the class cannot be used.
	 */
	static
	{
		voxSuaApp.loadNativeLibrary(); //加载本地库
	}
	/**
	 * System.loadLibrary maps the bare name to a platform file name, for example libvoxsua.so on
	 * Linux or Android, and searches the library path for it.
	 */
	private static synchronized void loadNativeLibrary()
	{
		System.loadLibrary("voxsua");
	}

	public native int voxSuaSetLog(int log_level, String log_path);
	/**
	 * voxcb is passed into native code, so its implementation's methods are where the library's
	 * event reports arrive in Java.
	 */
	public native int voxSuaInit(String logpath,String profile_path, int flag, voxSuaCallback voxcb);
	public native float voxSuaGetRx();
	public native float voxSuaGetTx();
	public native int voxSuaAdjustRx(float rxvolume);
	public native int voxSuaAdjustTx(float txvolume);
	public native int voxSuaCallDtmf(char keyCode,int paral); //发送呼叫RTP DTMF
	public native int voxSuaCallHangup(); //挂断呼叫
	public native int voxSuaCallAnswer(); //应答振铃
	public native int voxSuaCallMake(String number); //发送呼叫请求
	public native int voxSuaDestroy(); //资源回收销毁
	public native int voxSuaRegist(String anumber,String passwd,String svrip,
			int port,String realm,int exp); //发送SIP注册
	public native int voxSuaUnRegist(); //发送解注册
	public native int voxSuaReRegist();  //在已经注册的方式下将注册的第三方SIP UA账号刷新一次
	public native int voxSuaTransportUpdate(int transport); //更改SIP的传输协议方式
	public native int voxSuaSetAccount(String anumber,String passwd,String svrip,int port,String realm,int exp); //重新设置SIP注册的第三方SIP UA的账号信息
	public native int voxsSuaSendImMsg(String dstanumber,String mtext,int mlen); //发送IM即时消息
	public native int voxSuaSendSrvMsg(String msgType,String sub_type,int priority,String fromAnumber,String toAnumber); //发送业务消息
	public native int voxSuaSendHold(); //发送等待保持
	public native int voxSuaSendTripartite(String inviteNumber); //发送三方呼叫邀请
	public native int voxSuaSendTransfer(String transferNumber); //发送呼叫转移
	public native int voxSuaConferenceCreate(String focusfactory);
	public native int voxSuaConferenceInvite(String focusfactory,String peeridf);
	public native int voxSuaConferenceKick(String focusfactory,String peeridf);
	public native int voxSuaConferenceEnd(String focusfactory);
	public native int voxSuaConferenceList(String focusfactory);
	public native int voxSuaConferenceMute(String focusfactory,String peeridf);
	public native int voxSuaConferenceUnmute(String focusfactory,String peeridf);
	public native int voxSuaConferenceRecordstart(String focusfactory,String peeridf);
	public native int voxSuaConferenceRecordstop(String focusfactory);
	public native int voxSuaCodecSetPriority(String codecName,int priority);
	public native int voxSuaCodecOpen(String codecName);
	public native int voxSuaCodecClose(String codecName);
	public native String voxSuaCodecGetEnum();
	public native String voxSuaGetHdrInfo(int index, String name);  //获得HDR头信息和其他的链接质量状态请求
	public native int voxSuaSendMonitor(String src, String dest, String taskMsg,int type);  //向指定的通话用户发送监听请求
	public native int voxSuaSendBreakIn(String src, String dest, String taskMsg,int type);  //向指定的通话用户发送强插监听请求
	public native int voxSuaSendBreakDown(String src, String dest, String taskMsg,int type);  //指定的通话用户发送强拆消息
}
