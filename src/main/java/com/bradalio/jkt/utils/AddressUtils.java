/*
 * Builds the province, city and district tree from the bundled resource R.xml.cities in a single
 * pull-parser pass. Start tags create objects and fill in their ids and names. End tags for c and
 * p attach the finished city or province to its parent list. The current province, city and child
 * lists are plain locals, so the XML must nest d inside c inside p, with pn and cn inside their
 * parents.
 */
package com.bradalio.jkt.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.City;
import com.bradalio.jkt.model.District;
import com.bradalio.jkt.model.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddressUtils {
    /**
     * 解析自定义的省市区XML文件
     */
    public static List<Province> parser(Activity activity){
        Resources resources = activity.getResources();
        XmlResourceParser parser = resources.getXml(R.xml.cities);
        // Stays null until the START_DOCUMENT event is seen. It is what the method returns, even
        // when only partly filled after a parse error.
        List<Province> list= null;
        Province province = null;
        List<City> citys = null;
        City city = null;
        List<District> districts = null;
        try {
            int eventType =parser.getEventType();
            while(eventType!= XmlResourceParser.END_DOCUMENT){
                // Read before the switch for every event; text events have no name, so they match
                // none of the tag checks.
                String nodeName = parser.getName();
                switch(eventType){
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList<Province>();
                        break;
                    case XmlPullParser.START_TAG:
                        if("p".equals(nodeName)){
                            province = new Province();
                            citys = new ArrayList<City>();
                            // 设置属性
                            for(int i = 0,count = parser.getAttributeCount(); i<count; i++){
                                String attrName = parser.getAttributeName(i);
                                String attrValue = parser.getAttributeValue(i);
                                if("p_id".equals(attrName)){
                                    province.setId(attrValue);
                                }
                            }
                        }
                        // 省份名
                        if("pn".equals(nodeName)){
                            // nextText consumes the text and the closing pn tag, so no END_TAG
                            // event for pn reaches the switch.
                            province.setName(parser.nextText());
                        }
                        // 城市
                        if("c".equals(nodeName)){
                            city = new City();
                            districts = new ArrayList<District>();
                            // 设置属性
                            for(int j = 0,ccount = parser.getAttributeCount(); j<ccount; j++){
                                String attrName = parser.getAttributeName(j);
                                String attrValue = parser.getAttributeValue(j);
                                if("c_id".equals(attrName)){
                                    city.setId(attrValue);
                                }
                            }
                        }
                        // 城市名
                        if("cn".equals(nodeName)){
                            city.setName(parser.nextText());
                        }
                        // 区县
                        if("d".equals(nodeName)){
                            // A district is complete at its start tag: its id comes from d_id and
                            // nextText reads its name, then it is appended to the current city's
                            // list at once.
                            District district = new District();
                            // 设置属性
                            for(int k = 0,dcount = parser.getAttributeCount(); k<dcount; k++){
                                String attrName = parser.getAttributeName(k);
                                String attrValue = parser.getAttributeValue(k);
                                if("d_id".equals(attrName)){
                                    district.setId(attrValue);
                                }
                            }
                            // 县/区
                            district.setName(parser.nextText());
                            districts.add(district);
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        // Closing c attaches the collected districts and adds the city to the
                        // current province. For example, <c c_id="2"><cn>B</cn><d
                        // d_id="3">C</d></c> yields city 2 named B with one district 3 named C.
                        if("c".equals(nodeName)){
                            city.setDistricts(districts);
                            citys.add(city);
                        }
                        // Closing p stores the cities and appends the province to the result, so a
                        // province without its closing tag never appears.
                        if("p".equals(nodeName)){
                            province.setCitys(citys);
                            list.add(province);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
