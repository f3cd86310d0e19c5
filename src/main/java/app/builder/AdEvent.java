/*
 * Holds seven nullable string fields of an ad-style record, exposed both as public fields and
 * through getter and setter pairs, and renders them as one labelled text line. DeviceUtils.convert
 * reads it and parses author, summary and url as integers, so those three must hold decimal digits
 * or be empty.
 */
package app.builder;

import app.protect.strings.codec.impl.StringDecoder;
import app.protect.strings.codec.impl.StringDecoder2;

public class AdEvent {
    public String key;
    public String name;
    public String title;
    public String cover;
    public String summary;
    public String url;
    public String author;

    public AdEvent() {
    }

    /**
     * Sets only key; every other field stays null until its setter runs or it is assigned
     * directly.
     */
    public AdEvent(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Joins each decoded label with a field value and a closing quote, then ends with a brace;
        // a null field appears as the text null. Author is printed before url, unlike the
        // declaration order.
        return StringDecoder2.decode(new byte[]{}, 194) +
        key + '\'' +
                StringDecoder.decode(new byte[]{}, 76) +
        name + '\'' +
                StringDecoder2.decode(new byte[]{}, 169) +
        title + '\'' +
                StringDecoder.decode(new byte[]{}, 195) +
        cover + '\'' +
                StringDecoder2.decode(new byte[]{}, 169) +
        summary + '\'' +
                StringDecoder.decode(new byte[]{}, 128) +
        author + '\'' +
                StringDecoder2.decode(new byte[]{}, 103) +
        url + '\'' +
                '}';
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
