/*
 * Customer entry offered when choosing whom a sign-in is for, built from a Customer by the static
 * factory. The factory copies name, id and contacts and turns the customer's position into a
 * Location.
 */
package com.mirevik.oa.v2.activityui.signin.bean;

import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.beans.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SigninSelectCustomer implements Serializable {

    public String name;
    public String id;
    public String address;
    public String distanceStr;
    public double distance;
    public Location position;
    public double  lat;
    public double lon;
    public ArrayList<Contact> contacts = new ArrayList<>();

    /**
     * position is set only when customer.position exists and has exactly two loc strings, parsed
     * to doubles in their original order; otherwise it stays null. contacts refers to the
     * Customer's own list, and address, distance, distanceStr, lat and lon keep their defaults.
     */
    public static SigninSelectCustomer getSigninSelectCustomer(Customer customer) {
        SigninSelectCustomer signinSelectCustomer = new SigninSelectCustomer();
        List<Double> localList = new ArrayList<>();
        Locate pos = customer.position;
        if (pos != null && pos.loc.length == 2) {
            localList.add(Double.valueOf(pos.loc[0]));
            localList.add(Double.valueOf(pos.loc[1]));
            signinSelectCustomer.position = new Location(localList, pos.addr);
        }
        signinSelectCustomer.contacts = customer.contacts;
        signinSelectCustomer.name = customer.name;
        signinSelectCustomer.id = customer.id;
        return signinSelectCustomer;
    }
}
