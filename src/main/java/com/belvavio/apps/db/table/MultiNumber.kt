/*
 * Room row in multi_number_table, keyed by pid, that stores one number's dial settings and two
 * groups of up to four deputy number strings. It is Serializable, so a whole row can be passed as
 * one object.
 */
package com.belvavio.apps.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "multi_number_table")
class MultiNumber() : Serializable {
    /**
     * pid starts as an empty string, so two rows left at the default share one primary key.
     */
    @PrimaryKey
    @ColumnInfo(name = "num_pid")
    var pid: String = ""
    //0-2个副号 1-3个副号
    var mode: Int? = 1
    //0-未手动跳拨 1-所有副号轮转呼叫 2-指定副号轮转呼叫
    var pollCall: Int = 1
    //按住自添 1-开启 0-关闭
    var addUp: Int = 1
    //半小时跳拨 单处播打排除 按住添加
    var halfHour: Int = 7
    var imsi: String? = null
    var limitDay: Int = 40
    var poll: Int = 0
    var defaultDial: Int = 0
    var callInterval: Int = 30

    /**
     * Columns take the property names, for example deputy1_1.
     */
    var deputy1_1: String? = null
    var deputy1_2: String? = null
    var deputy1_3: String? = null
    var deputy1_4: String? = null

    var deputy2_1: String? = null
    var deputy2_2: String? = null
    var deputy2_3: String? = null
    var deputy2_4: String? = null

}
