package com.alvivel.axt.mediacontent.audio.model;

import java.io.Serializable;

/**
 * A key word of a phonics lesson with its picture.
 */
public class PhonicsKeyVocabulary implements Serializable {
    private String words;

    private String pic;

    public String getWords() {
        return words;
    }

    public String getPic() {
        return pic;
    }
}
