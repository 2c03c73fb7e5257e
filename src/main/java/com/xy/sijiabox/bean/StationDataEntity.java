/*
 * Holds one record of figures about a site: an area id, an address, a set of counts, volume and
 * population numbers, boundary text and several yes/no facility values. Each field is reached only
 * through its own getter and setter, and no method reads or changes a second field. So the fields
 * can be set in any order and no rule ties one field to another.
 */
package com.xy.sijiabox.bean;

public class StationDataEntity {

    /**
     * The id is a primitive int, so an instance that never had setId called reports 0 rather than
     * null.
     */
    private int id;
    /**
     * The area id is a String and is null until set, unlike the int fields around it, which start
     * at 0.
     */
    private String aoiId;
    private String address;
    /**
     * Every count here is a primitive int starting at 0. No setter checks its argument, so
     * negative or out-of-range values are stored as given, and an absent value cannot be told
     * apart from a real zero.
     */
    private int cabinetCount;
    private int plumberCount;
    private int merchantCount;
    private int agentCount;
    private int recycleCount;
    private int storageCount;
    private int deliveryCost; //快递量
    private int orderCount; //下单量
    private int focusCount; //近日关注度
    private int population; //服务范围内人口
    private String fourYards; //四至
    /**
     * This is stored as an int rather than a boolean, and the setter accepts any int. Values other
     * than the two listed are kept unchanged, so readers must handle them themselves.
     */
    private int hasGoodslift; //是否有货梯:0-无,1-有
    /**
     * Like hasGoodslift, this is an int that starts at 0, and its setter stores any value without
     * checking.
     */
    private int hasElevator; //电梯
    private int boxCount; //四家箱数量
    private int recyclePoint; //可回收节点
    private int carPark; //停车位
    private int charging;


    public int getRecyclePoint() {
        return recyclePoint;
    }

    public void setRecyclePoint(int recyclePoint) {
        this.recyclePoint = recyclePoint;
    }

    public int getCarPark() {
        return carPark;
    }

    /**
     * charging is an int that starts at 0 and is overwritten as given by setCharging; getCharging
     * returns it unchanged.
     */
    public void setCharging(int charging) {
        this.charging = charging;
    }

    public int getCharging() {
        return charging;
    }

    public void setCarPark(int carPark) {
        this.carPark = carPark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStorageCount() {
        return storageCount;
    }

    public void setStorageCount(int storageCount) {
        this.storageCount = storageCount;
    }

    public int getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(int agentCount) {
        this.agentCount = agentCount;
    }

    public String getAoiId() {
        return aoiId;
    }

    public void setAoiId(String aoiId) {
        this.aoiId = aoiId;
    }

    public int getBoxCount() {
        return boxCount;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public int getCabinetCount() {
        return cabinetCount;
    }

    public void setCabinetCount(int cabinetCount) {
        this.cabinetCount = cabinetCount;
    }

    public int getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(int deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public String getFourYards() {
        return fourYards;
    }

    public void setFourYards(String fourYards) {
        this.fourYards = fourYards;
    }

    public int getHasElevator() {
        return hasElevator;
    }

    public void setHasElevator(int hasElevator) {
        this.hasElevator = hasElevator;
    }

    public int getHasGoodslift() {
        return hasGoodslift;
    }

    public void setHasGoodslift(int hasGoodslift) {
        this.hasGoodslift = hasGoodslift;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchantCount() {
        return merchantCount;
    }

    public void setMerchantCount(int merchantCount) {
        this.merchantCount = merchantCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getPlumberCount() {
        return plumberCount;
    }

    public void setPlumberCount(int plumberCount) {
        this.plumberCount = plumberCount;
    }

    public int getPopulation() {
        return population;
    }

    public void setPopulation(int population) {
        this.population = population;
    }

    public int getRecycleCount() {
        return recycleCount;
    }

    public void setRecycleCount(int recycleCount) {
        this.recycleCount = recycleCount;
    }
}
