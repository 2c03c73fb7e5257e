/*
 * Reads the raw provincecity XML resource with a pull parser and builds a three-level tree: each
 * province element becomes a top-level CustomCityData, each city is added to the list of the most
 * recent province, and each district is added to the list of the most recent city. Nesting comes
 * from document order, not from the parser's depth. For every element the first attribute is taken
 * as the name and the second as the id.
 */
package com.xy.sijiabox.util.cityxml;

import android.content.Context;
import android.util.Xml;

import com.lljjcoder.bean.CustomCityData;
import com.xy.sijiabox.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 *描述：省市区解析工具类
 */

public class CityXmlPraserUtils {

    /**
     * 解析省市区的XML数据
     *
     * @param context
     * @return
     */
    public static List<CustomCityData> parserLocation(Context context) {
        // Result list. On any exception the provinces already added are still returned, so a
        // failure partway through the file yields a partial tree rather than an error.
        List<CustomCityData> customCityDatas = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.provincecity)) {
            //创建XmlPullParser的解析器
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type = parser.getEventType();

            // Cursors to the child lists of the latest province and city. Cities or districts that
            // appear before any province or city go into these starting lists, which are never
            // attached to the result.
            List<CustomCityData> customCityData2 = new ArrayList<>();
            List<CustomCityData> customCityData3 = new ArrayList<>();
            //循环，直到文档的结尾
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("province".equals(parser.getName())) {
                            // Attributes are read by position, so the XML must put name before id.
                            // A tag with fewer than two attributes throws, which ends parsing at
                            // the catch.
                            String name = parser.getAttributeValue(0);
                            String id = parser.getAttributeValue(1);

                            CustomCityData customCityData = new CustomCityData();
                            customCityData.setName(name);
                            customCityData.setId(id);
                            // A fresh list replaces the cursor so that the following cities attach
                            // to this province and not to the previous one.
                            customCityData2 = new ArrayList<>();
                            customCityData.setList(customCityData2);
                            customCityDatas.add(customCityData);

                        }
                        if ("city".equals(parser.getName())) {
                            String name = parser.getAttributeValue(0);
                            String id = parser.getAttributeValue(1);
                            CustomCityData customCityData = new CustomCityData();
                            customCityData.setName(name);
                            customCityData.setId(id);
                            // A fresh district cursor, so the following districts belong to this
                            // city only.
                            customCityData3 = new ArrayList<>();
                            customCityData.setList(customCityData3);
                            customCityData2.add(customCityData);

                        }
                        if ("district".equals(parser.getName())) {
                            String name = parser.getAttributeValue(0);
                            String id = parser.getAttributeValue(1);
                            CustomCityData customCityData = new CustomCityData();
                            customCityData.setName(name);
                            customCityData.setId(id);
                            customCityData3.add(customCityData);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                // END_TAG needs no handling, since the cursors only move when a new start tag
                // arrives.
                type = parser.next();
            }
        } catch (Exception e) {

        }
        return customCityDatas;
    }
}
