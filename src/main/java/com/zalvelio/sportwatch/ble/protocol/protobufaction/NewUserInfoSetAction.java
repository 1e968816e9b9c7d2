package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.UserInfo;
import com.zalvelio.sportwatch.entity.UserInfoEntity;

/**
 * 个人信息设置
 */
public class NewUserInfoSetAction extends BaseE2Action<Boolean>{
    
    private UserInfoEntity userInfoEntity;
    private UserInfo.SetUserInfoPull result;
    
    private NewUserInfoSetAction(){}
    
    public static NewUserInfoSetAction newInstance(UserInfoEntity _userInfoEntity){
        NewUserInfoSetAction action = new NewUserInfoSetAction();
        action.userInfoEntity = _userInfoEntity;
        return action;
    }
    
    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = UserInfo.SetUserInfoPull.parseFrom(data);
    }
    
    @Override
    public byte[] onProtoBufMsgData() {
        return UserInfo.SetUserInfoPush.newBuilder().setAge(userInfoEntity.getAge()).setHeight(userInfoEntity.getHeight())
                .setIsMale(userInfoEntity.is_male()).setWeight(userInfoEntity.getWeight()).setStepSize(userInfoEntity.getStep_size())
                .setMaxHr(userInfoEntity.getMax_hr()).setRestHr(userInfoEntity.getMin_hr())
                .build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 17;
    }

}
