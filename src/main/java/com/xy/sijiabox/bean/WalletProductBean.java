package com.xy.sijiabox.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A page of SMS packages on sale (GET product/app/listPage). Serializable, like its ProductInfo, because a
 * ProductInfo made by WaitPayOrderActivity as new WalletProductBean().new ProductInfo() carries its outer
 * instance into the Intent.
 */
public class WalletProductBean implements Serializable {

    private List<ProductInfo> records;

    public List<ProductInfo> getRecords() {
        return records;
    }

    /**
     * One package. A non-static inner class, as WaitPayOrderActivity creates it through an outer instance;
     * Serializable because it travels to the pay screen in an Intent.
     */
    public class ProductInfo implements Serializable {
        private Long id;
        private String productName;
        private String productProp;
        private BigDecimal servicePrice;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductProp() {
            return productProp;
        }

        public void setProductProp(String productProp) {
            this.productProp = productProp;
        }

        public BigDecimal getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(BigDecimal servicePrice) {
            this.servicePrice = servicePrice;
        }
    }
}
