/*
 * Builds the option lists for a repeat-task time picker from a bundled XML asset and returns them
 * through a listener. The constructor runs the load synchronously, so the listener fires before
 * the constructor returns. A SAX handler parses the asset into models. Each model's name becomes a
 * first-column entry, and its time-kind names become the matching second-column list. Fixed hour
 * and minute labels are added after that.
 */
package com.mirevik.oa.Picker3d;

import android.content.Context;
import android.content.res.AssetManager;

import com.mirevik.oa.v2.activityui.tasks.bean.RepeatTaskCaseModel;
import com.mirevik.oa.v2.activityui.tasks.bean.RepeatTaskModel;
import com.mirevik.oa.v2.tool.XmlParserRepeatTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class RepeatTaskPickerDataUtil {
    private Context mContext;
    private RepeatDataListener repeatDataListener;
    private List<String> oneDatas = new ArrayList<>();
    private List<List<String>> twoDatas = new ArrayList<>();
    private List<String> hourDatas = new ArrayList<>(24);
    private List<String> minDatas = new ArrayList<>(60);

    public RepeatTaskPickerDataUtil(Context mContext, RepeatDataListener repeatDataListener) {
        this.mContext = mContext;
        this.repeatDataListener = repeatDataListener;
        initProvinceDatas();
    }

    protected void initProvinceDatas() {
        AssetManager asset = mContext.getAssets();
        try {
            InputStream input = asset.open("repeattask_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserRepeatTask xmlepp = new XmlParserRepeatTask();
            parser.parse(input, xmlepp);
            input.close();
            // 获取解析出来的数据
            List<RepeatTaskModel> dataList = xmlepp.getDataList();

            // Hour and minute labels are filled only when the parser returned a list, so a null
            // list leaves all four lists empty.
            if (null != dataList) {
                for (int i = 0; i < dataList.size(); i++) {
                    oneDatas.add(dataList.get(i).getName());
                    List<RepeatTaskCaseModel> twoModels = dataList.get(i).getTimeKind();
                    List<String> twoDatasTemp = new ArrayList<>();
                    for (int j = 0; j < twoModels.size(); j++) {
                        twoDatasTemp.add(twoModels.get(j).getName());
                    }
                    twoDatas.add(twoDatasTemp);
                }

                for (int i = 0; i < 24; i++) {
                    hourDatas.add(i + "时");
                }

                for (int i = 0; i < 60; i++) {
                    // Minutes 1 to 9 get a leading zero while 0 does not: i = 5 gives "05分", i = 0
                    // gives "0分" and i = 30 gives "30分".
                    if (i < 10 && i != 0) {
                        minDatas.add("0" + i + "分");
                    } else {
                        minDatas.add(i + "分");
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, the listener is called even after any parse or I/O
            // failure. It receives whatever was added before the error, which may be empty lists.
            repeatDataListener.getRepeatDataListener(oneDatas,twoDatas,hourDatas,minDatas);
        }
    }


    public interface RepeatDataListener {
        void getRepeatDataListener(List<String> oneDatas, List<List<String>> twoDatas,
                                   List<String> hourDatas, List<String> minDatas);
    }
}
