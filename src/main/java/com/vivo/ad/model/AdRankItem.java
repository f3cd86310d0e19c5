/*
 * Represents a ranked entry with a rank, a weight and a name, read from a JSONObject. Instances
 * order themselves by weight alone, so sorting a list of them puts lower weights first.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdRankItem implements Comparable<AdRankItem>, Serializable {
    private int rank;
    private int weight;
    private String name;

    public AdRankItem(JSONObject obj) {
        rank = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 206), obj);
        weight = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 95), obj);
        name = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 151), obj);
    }

    public int getWeight() {
        return weight;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Joins decoded labels with the three fields; only weight and name are followed by a
        // single quote.
        return StringDecoder.decode(new byte[]{}, 187) + rank + StringDecoder2.decode(new byte[]{}, 58) + weight + '\'' + StringDecoder2.decode(new byte[]{}, 137) + name + '\'' + '}';
    }

    @Override
    public int compareTo(AdRankItem another) {
        // Subtracts weights. For example, weight 3 against 7 gives -4, placing this item first.
        // Equal weights give 0, so rank and name play no part in the ordering.
        return this.getWeight() - another.getWeight();
    }
}
