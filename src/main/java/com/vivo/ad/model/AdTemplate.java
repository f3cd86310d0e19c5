/*
 * Holds one ad template parsed from a JSON object at construction: an id, a type code and a data
 * string, plus a color list that is read only for type 2. The object is Serializable, and after
 * construction only setColors changes it.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.ColorParser;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import textcodec.runtime.runtime.decoder.decoder.StringDecoder;
import textcodec.runtime.runtime.decoder.decoder.StringDecoder2;

public class AdTemplate implements Serializable {
    private int templateId;
    private int templateType;
    private String templateData;
    private int[] colors;

    public AdTemplate(JSONObject json) {
        templateId = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 139), json);
        templateType = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 181), json);
        templateData = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 54), json);
        // For any type other than 2, and when the array is absent or empty, colors stays null, so
        // callers of getColors must handle null.
        if (templateType == 2) {
            List<String> colorStrList = JsonParserUtil.getStringArray(StringDecoder.name(new byte[]{}, 205), json);
            if (colorStrList != null && !colorStrList.isEmpty()) {
                // One int per string, in list order; for example, three strings give a length-3
                // array whose slot 0 holds the first parsed color.
                colors = new int[colorStrList.size()];
                int index = 0;
                for (String color : colorStrList) {
                    colors[index++] = ColorParser.parseColor(color);
                }
            }
        }
    }

    public int[] getColors() {
        return colors;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTemplateData() {
        return templateData;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
