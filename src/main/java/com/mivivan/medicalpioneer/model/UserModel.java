/*
 * Describes one user: id, avatar, nickname, name, sex, signature, phone, birth date, body
 * measurements, int codes for registration, drinking and smoking history, health labels and an
 * attention flag. All fields are read-only from outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class UserModel implements Serializable {

    private String id;
    private String avatar;
    private String nickName;
    private String name;
    /**
     * Sex is a String here, unlike the int sex in DoctorModel, so values from the two models are
     * not directly comparable.
     */
    private String sex;
    private String signature;
    private String phone;
    private String birthDate;
    /**
     * bmi, height, weight and waistline are strings, and nothing here computes bmi from height and
     * weight, so the stored value is used as given.
     */
    private String bmi;
    private String height;
    private String bodyWeight;
    private String waistline;
    private int registeredStatus;
    private int drinkingHistory;
    private int smokingHistory;
    private List<String> healthLabelList;
    private int isAttention;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBmi() {
        return bmi;
    }

    public String getHeight() {
        return height;
    }

    public String getBodyWeight() {
        return bodyWeight;
    }

    public String getWaistline() {
        return waistline;
    }

    public int getRegisteredStatus() {
        return registeredStatus;
    }

    public int getDrinkingHistory() {
        return drinkingHistory;
    }

    public int getSmokingHistory() {
        return smokingHistory;
    }

    public List<String> getHealthLabelList() {
        return healthLabelList;
    }

    public int getIsAttention() {
        return isAttention;
    }
}
