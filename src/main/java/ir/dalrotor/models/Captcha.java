/*
 * Carries one captcha challenge: key and image_url are only read, filled from the server's JSON,
 * while captcha is the one field set in code, holding the user's answer.
 */
package ir.dalrotor.models;

/**
 * The in-app captcha: the "captcha" object of /captcha/get-captcha-key. key names the challenge
 * and image_url is the path of its picture on the API host; captcha holds the code the user typed,
 * set before the captcha is handed back to the screen that asked for it.
 */
public class Captcha {

    private String key;
    private String image_url;
    private String captcha;

    public String getKey() {
        return key;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
