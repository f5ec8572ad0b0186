package com.mirevik.oa.v2.tool;

import com.mirevik.oa.v2.activityui.tasks.bean.RepeatTaskCaseModel;
import com.mirevik.oa.v2.activityui.tasks.bean.RepeatTaskModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for assets/repeattask_data.xml: each &lt;kind name="每周"&gt; is a repeat frequency
 * whose &lt;case name="周一"/&gt; children are its second-level choices.
 */
public class XmlParserRepeatTask extends DefaultHandler {

    private final List<RepeatTaskModel> dataList = new ArrayList<>();
    /**
     * The kind being read; it is null outside a kind element, so case elements found there are
     * ignored.
     */
    private RepeatTaskModel kind;
    private List<RepeatTaskCaseModel> cases;

    public List<RepeatTaskModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("kind".equals(qName)) {
            kind = new RepeatTaskModel();
            kind.setName(attributes.getValue("name"));
            // A kind with no case children still gets an empty list, never null.
            cases = new ArrayList<>();
        } else if ("case".equals(qName) && kind != null) {
            RepeatTaskCaseModel item = new RepeatTaskCaseModel();
            item.setName(attributes.getValue("name"));
            cases.add(item);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // A kind is added only when its end tag is reached, so the list keeps document order.
        if ("kind".equals(qName) && kind != null) {
            kind.setTimeKind(cases);
            dataList.add(kind);
            kind = null;
        }
    }
}
