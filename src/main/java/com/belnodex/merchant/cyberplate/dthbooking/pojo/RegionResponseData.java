package com.belnodex.merchant.cyberplate.dthbooking.pojo;
public class RegionResponseData {}
