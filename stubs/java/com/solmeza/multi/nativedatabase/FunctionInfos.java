// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the band's feature table (which features it has, how many alarms it keeps), as the band
// reports it.
package com.solmeza.multi.nativedatabase;

/**
 * No constructor or setter assigns any of these 44 fields, so an instance here reads alarmCount 0
 * and every flag false. The stub's ProtocolUtils never builds one and only ever sets its stored
 * copy to null, so getFunctionInfosByDb() returns null and getFunctionInfos() posts nothing.
 */
public class FunctionInfos implements java.io.Serializable {
    private int alarmCount;
    private boolean alarmCustom;
    private boolean alarmDating;
    private boolean alarmMedicine;
    private boolean alarmMetting;
    private boolean alarmParty;
    private boolean alarmSleep;
    private boolean alarmSport;
    private boolean alarmWakeUp;
    private boolean ancs;
    private boolean antilost;
    private boolean bleControlMusic;
    private boolean bleControlTakePhoto;
    private boolean calling;
    private boolean callingContact;
    private boolean callingNum;
    private boolean defaultConfig;
    private boolean deviceUpdate;
    private boolean displayMode;
    private boolean doNotDisturb;
    private boolean findDevice;
    private boolean findPhone;
    private boolean heartRate;
    private boolean instagram;
    private boolean linked_in;
    private boolean messengre;
    private boolean noticeEmail;
    private boolean noticeFacebook;
    private boolean noticeMessage;
    private boolean noticeQQ;
    private boolean noticeSinaWeibo;
    private boolean noticeTwitter;
    private boolean noticeWeixin;
    private boolean onetouchCalling;
    private boolean realtimeData;
    private boolean sedentariness;
    private boolean singleSport;
    private boolean sleepMonitor;
    private boolean staticHR;
    private boolean stepCalculation;
    private boolean tipInfoContact;
    private boolean tipInfoContent;
    private boolean tipInfoNum;
    private boolean whatsapp;

    public int getAlarmCount() {
        return alarmCount;
    }

    public boolean getAlarmCustom() {
        return alarmCustom;
    }

    public boolean getAlarmDating() {
        return alarmDating;
    }

    public boolean getAlarmMedicine() {
        return alarmMedicine;
    }

    public boolean getAlarmMetting() {
        return alarmMetting;
    }

    public boolean getAlarmParty() {
        return alarmParty;
    }

    public boolean getAlarmSleep() {
        return alarmSleep;
    }

    public boolean getAlarmSport() {
        return alarmSport;
    }

    public boolean getAlarmWakeUp() {
        return alarmWakeUp;
    }

    public boolean getAncs() {
        return ancs;
    }

    public boolean getAntilost() {
        return antilost;
    }

    public boolean getBleControlMusic() {
        return bleControlMusic;
    }

    public boolean getBleControlTakePhoto() {
        return bleControlTakePhoto;
    }

    public boolean getCalling() {
        return calling;
    }

    public boolean getCallingContact() {
        return callingContact;
    }

    public boolean getCallingNum() {
        return callingNum;
    }

    public boolean getDefaultConfig() {
        return defaultConfig;
    }

    public boolean getDeviceUpdate() {
        return deviceUpdate;
    }

    public boolean getDisplayMode() {
        return displayMode;
    }

    public boolean getDoNotDisturb() {
        return doNotDisturb;
    }

    public boolean getFindDevice() {
        return findDevice;
    }

    public boolean getFindPhone() {
        return findPhone;
    }

    public boolean getHeartRate() {
        return heartRate;
    }

    public boolean getInstagram() {
        return instagram;
    }

    public boolean getLinked_in() {
        return linked_in;
    }

    public boolean getMessengre() {
        return messengre;
    }

    public boolean getNoticeEmail() {
        return noticeEmail;
    }

    public boolean getNoticeFacebook() {
        return noticeFacebook;
    }

    public boolean getNoticeMessage() {
        return noticeMessage;
    }

    public boolean getNoticeQQ() {
        return noticeQQ;
    }

    public boolean getNoticeSinaWeibo() {
        return noticeSinaWeibo;
    }

    public boolean getNoticeTwitter() {
        return noticeTwitter;
    }

    public boolean getNoticeWeixin() {
        return noticeWeixin;
    }

    public boolean getOnetouchCalling() {
        return onetouchCalling;
    }

    public boolean getRealtimeData() {
        return realtimeData;
    }

    public boolean getSedentariness() {
        return sedentariness;
    }

    public boolean getSingleSport() {
        return singleSport;
    }

    public boolean getSleepMonitor() {
        return sleepMonitor;
    }

    public boolean getStaticHR() {
        return staticHR;
    }

    public boolean getStepCalculation() {
        return stepCalculation;
    }

    public boolean getTipInfoContact() {
        return tipInfoContact;
    }

    public boolean getTipInfoContent() {
        return tipInfoContent;
    }

    public boolean getTipInfoNum() {
        return tipInfoNum;
    }

    public boolean getWhatsapp() {
        return whatsapp;
    }
}
