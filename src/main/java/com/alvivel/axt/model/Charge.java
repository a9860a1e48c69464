package com.alvivel.axt.model;

import java.util.List;

/**
 * The price list of course passes.
 */
public class Charge {
    private List<PriceInfo> priceInfos;

    public List<PriceInfo> getPriceInfos() {
        return priceInfos;
    }
}
