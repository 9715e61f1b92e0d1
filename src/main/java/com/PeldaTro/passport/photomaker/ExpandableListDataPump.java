/*
 * Builds the menu data for a two-level expandable list, mapping each group title to its child
 * entries. A LinkedHashMap keeps the groups in insertion order: Home, Edit, Backgrounds and
 * Stickers, Color Efects, My Folder.
 */
package com.PeldaTro.passport.photomaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {
        /**
         * Each call returns a fresh map; though declared as HashMap, the instance is a
         * LinkedHashMap, so iteration order matches the put order.
         */
        public static HashMap<String, List<String>> getData() {
        	LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

             
           

            // Home, Color Efects and My Folder stay empty, so those groups have no children.
            List<String> home = new ArrayList<String>();
           
            List<String> coloreffects = new ArrayList<String>();
          
            List<String> myfolder = new ArrayList<String>();
            
            List<String> edit = new ArrayList<String>();
            edit.add("Crop");
            edit.add("Cut");
            edit.add("Erase");
            
            List<String> backandsticker = new ArrayList<String>();
            backandsticker.add("Backgrounds");
            backandsticker.add("Stickers");
           
           

            
            expandableListDetail.put("Home", home);
            expandableListDetail.put("Edit", edit);
            expandableListDetail.put("Backgrounds and Stickers", backandsticker);
            expandableListDetail.put("Color Efects", coloreffects);
            expandableListDetail.put("My Folder", myfolder);
            
            return expandableListDetail;
        }
    }
