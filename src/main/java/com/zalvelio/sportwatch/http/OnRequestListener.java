package com.zalvelio.sportwatch.http;

public interface OnRequestListener<T> {
	/**成功*/
	public static final int RESULT_SUCCESS = 0;
	/**回调返回提示信息为 success*/
	public static final String RESULT_MSG = "success";
	/**用户未登录(或别去其他设备登录) 赶到登录页面*/
	public static final int RESULT_LOGIN_ERROR = 998;
	/**请稍后重试*/
	public static final int RESULT_FAIL_RETRY_LAYTER = -2;
	
	public static final int RESULT_403_ERROR_SERVER = 403;
	public static final int RESULT_500_ERROR_SERVER = 500;
	
	
	/**
	 * 
	 * @param resultCode 消息代码
	 * @param message 说明
	 * @param entity 结果实体
	 */
	void onResult(int resultCode,String message,T entity);

}
