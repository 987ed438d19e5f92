package com.duoku.platform.single.item;

/** Stand-in for Baidu's single-game SDK order: the product, its price in yuan, its name and the game's order id. */
public class GamePropsInfo {
    public final String productId, price, title, userData;
    public String thirdPay;

    public GamePropsInfo( String productId, String price, String title, String userData ) {
        this.productId = productId;
        this.price = price;
        this.title = title;
        this.userData = userData;
    }

    public void setThirdPay( String thirdPay ) {
        this.thirdPay = thirdPay;
    }

    @Override
    public String toString() {
        return productId + "," + price + "," + title + "," + userData + "," + thirdPay;
    }
}
