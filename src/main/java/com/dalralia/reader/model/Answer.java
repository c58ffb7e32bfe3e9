/*
 * Holds one question-and-answer record and builds it from a JSON string. parseJson copies each
 * optional key into the matching public field and leaves every absent key at its default. Fields
 * it never reads, such as id, index, time, audioPath and bookId, must be set by the caller.
 */
package com.dalralia.reader.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class Answer implements Serializable {
    public enum QType {
        GENERAL, MCQ, BLANK, TF, AUDIO
    }

    public String answer;
    public String question;
    public QType type;
    /**
     * -1 marks a value that was never supplied; parseJson can fill qid and exid but never assigns
     * id or index.
     */
    public int id = -1;
    public int qid = -1;
    public int exid = -1;
    public int index = -1;
    public int serial = 0;
    public String label = "";
    public String[] options;
    public long time;
    public String audioPath;
    public int bookId;
    public boolean isRTL;

    private static final long serialVersionUID = -4515814086022391123L;

    public static Answer parseJson(String json) {
        Answer ans = new Answer();
        try {
            Logger.log("LL" + json);
            JSONObject jsonObject = new JSONObject(json);

            // The type text is upper-cased before lookup, so "mcq" becomes MCQ. A value that
            // matches no constant makes valueOf throw IllegalArgumentException, which the
            // JSONException handler below does not catch.
            if(jsonObject.has("type"))
                ans.type = QType.valueOf(jsonObject.getString("type").toUpperCase());
            else ans.type = QType.GENERAL;

            if(jsonObject.has("ans"))
                ans.answer = jsonObject.getString("ans");

            if(jsonObject.has("que"))
                ans.question = jsonObject.getString("que");

            if(jsonObject.has("qid"))
                ans.qid = jsonObject.getInt("qid");

            if(jsonObject.has("serial"))
                ans.serial = jsonObject.getInt("serial");

            if(jsonObject.has("label"))
                ans.label = jsonObject.getString("label");

            if(jsonObject.has("exid"))
                ans.exid = jsonObject.getInt("exid");

            if(jsonObject.has("dir"))
                ans.isRTL = jsonObject.getString("dir").equals("rtl");

            // Only MCQ answers get options. Keys option1..option4 fill slots 0..3, a missing key
            // leaves its slot null, and the array always has length 4.
            if(ans.type == QType.MCQ) {
                String []op = new String[4];
                for(int i =1; i < 5; i++) {
                    if(jsonObject.has("option"+i))
                    op[i-1] = jsonObject.getString("option"+i);
                }
                ans.options = op;
            }

        }catch (JSONException e) {
            // On a parse error the partly filled object is still returned, with any unread fields
            // at their initial values.
            e.printStackTrace();
        }

        return ans;
    }
}
