/*
 * One object serves three listener roles, and source is cast to a different type in each: a
 * CommonShippingFragment for country changes, a nullable String handle for g, and a List of
 * y1.f_2.b_2 for a(file). A source of the wrong type makes the cast throw ClassCastException.
 * onCountrySelected copies the picker's selection into the fragment and ShippingSession. g appends
 * text for a collection, with an optional handle argument, to the builder's a. a(file) parses a
 * binary file into a y1.b_2 and then hands every rule file to a y1.g_2 wrapper.
 */
package app.callbacks

import app.model.CountryChangedEvent
import app.model.ShippingSession
import com.hbb20.CountryCodePicker
import com.belrito.base.fragment.CommonShippingFragment
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

public class RuleFileLoader(val source : Any?) : CountryCodePicker.OnCountryChangeListener, ca.o_2.ga,
    x1.j_2.a_2 {
    override fun onCountrySelected() {
        var fragment = source as CommonShippingFragment
        // The name code sent in the event has any dotted capital İ replaced with I, while
        // countryCode below keeps the picker's raw value.
        fragment.setCountryInfo(
            CountryChangedEvent(
                fragment.context,
                fragment.countryCodePicker.getSelectedCountryNameCode().replace("İ", "I")
            ))

        fragment.countryCode = fragment.countryCodePicker.getSelectedCountryNameCode()
        ShippingSession.countryCode = fragment.countryCode
        fragment.countryName = fragment.countryCodePicker.getSelectedCountryName()
        fragment.countryText.setText(fragment.countryName)
    }

    override fun g(logBuilder: ca.o_2.fa_2) {
        var handle = source as String?
        logBuilder.b("collection")
        val argumentsBuilder = logBuilder.a
        var firstArgument = true
        val specifiedArguments = HashSet<String>()
        // A null handle writes no argument list at all. Otherwise handle is written after the
        // opening parenthesis, and firstArgument becomes false so the ')' below closes it.
        if (handle != null) {
            if (!specifiedArguments.add("handle")) {
                throw RuntimeException("Already specified argument handle")
            }
            firstArgument = false
            androidx.constraintlayout.core.state.m_2.append(argumentsBuilder, '(', "handle", ':')
            fa.g_2.a(logBuilder.a, handle)
        }
        if (!firstArgument) {
            argumentsBuilder.append(')')
        }

        // The object type is 'Collection'
        logBuilder.a.append('{')
        // The outer braces wrap handle, title and image, and the inner pair opened after image
        // holds the nested selection that ends with id.
        val collectionBuilder = logBuilder.a
        val collectionQuery: fa.g_2<ca.o_2.v2_2> =
            ca.o_2.v2_2(collectionBuilder)
        collectionQuery.b("handle")
        collectionQuery.b("title")
        collectionQuery.b("image")
        collectionBuilder.append('{')
        val imageQuery =
            ca.o_2.u5_2(collectionBuilder)
        imageQuery.d()
        imageQuery.b("id")
        collectionBuilder.append('}')
        logBuilder.a.append('}')
    }

    // Reads the weight tensors from the model file, then loads each rule file
    override fun a(file: File) {
        var ruleSetList = source as List<y1.f_2.b_2>
        var txtRules: HashMap<String, y1.a_2>? = null
        if (!l2.a_2.b(y1.i_2::class.java)) {
            // An Exception in the read is swallowed and leaves txtRules null. Any other Throwable
            // reaches the outer catch and is passed with the class to l2.a_2.a.
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the whole file size, and the byte array is filled to
                    // that length.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.use { it.readFully(bytes) }
                    if (available >= 4) {
                        // The first 4 bytes hold the length of the JSON header
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        // After the length n come n bytes of UTF-8 JSON that map each name to a
                        // shape array, then little-endian float data. With n = 40, the data starts
                        // at offset 44.
                        val jsonLength = headerBuffer.getInt()
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, kotlin.text.Charsets.UTF_8))
                            val names = json.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            if (length > 1) {
                                // Data blocks are read in sorted key order, so the file must store
                                // them that way; the key order inside the JSON does not matter.
                                Arrays.sort(keys)
                            }
                            val weights = HashMap<String, y1.a_2>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = json.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                var size = 1
                                for (index in shape.indices) {
                                    shape[index] = shapeArray.getInt(index)
                                    size *= shape[index]
                                }
                                // Each float takes four bytes. Shape [2, 3] gives size 6 and 24
                                // bytes, and offset then moves 24 bytes past this block. An empty
                                // shape keeps size 1.
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // If any block runs past the end of the file, nothing is kept:
                                // complete becomes false and txtRules stays null.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = y1.a_2(shape)
                                dataBuffer.asFloatBuffer().get(tensor.c, 0, size)
                                weights[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                txtRules = weights
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                l2.a_2.a(e, y1.i_2::class.java)
            }
        }

        var ruleList: y1.b_2? = null
        if (txtRules != null) {
            val ruleSets = HashMap<String, y1.a_2>()
            val aliases: Map<String, String>? = if (!l2.a_2.b(y1.b_2::class.java)) {
                try {
                    y1.b_2.n
                } catch (e: Throwable) {
                    l2.a_2.a(e, y1.b_2::class.java)
                    null
                }
            } else {
                null
            }
            var aliasMissing = false
            for ((key, value) in txtRules) {
                // Names found in y1.b_2.n are replaced by their mapped value, and other names keep
                // their own. A null mapped value abandons the whole set.
                val ruleSet: String? = if (aliases != null && aliases.containsKey(key)) {
                    aliases[key]
                } else {
                    key
                }
                if (ruleSet == null) {
                    aliasMissing = true
                    break
                }
                ruleSets[ruleSet] = value
            }
            // A null mapping or an Exception from the y1.b_2 constructor leaves ruleList null, and
            // then no rule file is handled.
            ruleList = if (aliasMissing) {
                null
            } else {
                try {
                    y1.b_2(ruleSets, null)
                } catch (e: java.lang.Exception) {
                    null
                }
            }
        }
        if (ruleList != null) {
            for (ruleSet in ruleSetList) {
                // a and d are joined with underscores, so a = 5 and d = 2 gives 5_2_rule, placed
                // in the directory from y1.i_2.a().
                val rulesFileName =
                    (ruleSet.a.toString() + '_'
                            + ruleSet.d.toString() + "_rule")
                val customRulesUrl = ruleSet.c
                val callbackWrapper: x1.j_2.a_2 = y1.g_2(ruleSet, ruleList)
                val rulesFile = File(y1.i_2.a(), rulesFileName)
                // x1.j_2 runs with the URL, the file and the wrapper only when c is set and the
                // file is missing. Otherwise the wrapper gets the file directly, even a missing
                // file when c is null.
                if (customRulesUrl != null && !rulesFile.exists()) {
                    x1.j_2(
                        customRulesUrl, rulesFile, callbackWrapper
                    )
                        .execute()
                } else {
                    callbackWrapper.a(rulesFile)
                }
            }
        }
    }
}
