// Stand-in for the AutoSell plug-in's API: the outcome of a sale.
package me.clip.autosell.objects;

public record SellResponse(ResponseType getResponseType, int getItemsSold, double getPrice) {

    public enum ResponseType {
        SUCCESS, FAIL_NO_ITEMS, FAIL_NO_SHOP
    }
}
