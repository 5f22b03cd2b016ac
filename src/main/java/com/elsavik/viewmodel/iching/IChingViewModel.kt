/*
 * Turns six simulated throws of three coins into one entry of a fixed 8×8 number table, then asks
 * IChingRepo for the result of that number. getCoinStatus yields one throw, lineStatus classes a
 * throw by its sum, and mapTable reads six throws as two three-line patterns whose positions in
 * tableKeys pick the row and column. getIChingResult then sends the chosen number along with the
 * device details from the base body.
 */
package com.elsavik.viewmodel.iching

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elsavik.model.Iching
import com.elsavik.model.response.Response
import com.elsavik.network.iching.IChingBody
import com.elsavik.repo.iching.IChingRepo

import javax.inject.Inject

import kotlin.random.Random

class IChingViewModel @Inject constructor(private val iChingRepo: IChingRepo) :
    ViewModel() {

    enum class Line(){
        YANG,
        YIN
    }

    /**
     * Each coin scores 3 or 2, so three coins sum to 6, 7, 8 or 9.
     */
    companion object{
        const val HEAD = 3
        const val TAIL = 2
    }

    private val IChingTable = arrayListOf(
        arrayListOf(1,34,5,26,11,9,14,43),
        arrayListOf(25,51,3,27,24,42,21,17),
        arrayListOf(6,40,29,4,7,59,64,47),
        arrayListOf(33,62,39,52,15,53,56,31),
        arrayListOf(12,16,8,23,2,20,35,45),
        arrayListOf(44,32,48,18,46,57,50,28),
        arrayListOf(13,55,63,22,36,37,30,49),
        arrayListOf(10,54,60,41,19,61,38,58)
    )

    /**
     * The position of a key in this list is the row or column index it selects, with each
     * character being 1 for a yang line and 0 for a yin line.
     */
    private val tableKeys = arrayListOf("111","100","010","001","000","011","101","110")

    /**
     * Example: (3, 2, 2) sums to 7 and gives YANG, while (3, 3, 2) sums to 8 and gives YIN.
     */
    fun lineStatus(coin: Triple<Int,Int,Int>): Line {
        val sum = coin.first+coin.second+coin.third
        return if (sum ==9 || sum == 7)
            Line.YANG
        else
            Line.YIN
    }

    /**
     * Reads throws 5, 4 and 3 into tail and throws 2, 1 and 0 into head, so for both strings the
     * highest index comes first. Example: six throws of (3, 3, 3) each sum to 9, which makes head
     * and tail both "111", index 0, so the method returns row 0, column 0.
     */
    fun mapTable(iChingTable: ArrayList<Triple<Int,Int,Int>>):Int{
        val lines = ArrayList<Line>()
        var head=""
        var tail=""
        // With fewer than six throws both strings stay empty, match no key, and both indexes stay
        // 0.
        if (iChingTable.size>=6) {
            var i = 5
            while (true) {
                val c = iChingTable[i]
                val line = lineStatus(c)
                if (line == Line.YANG)
                    if (i > 2)
                        tail+="1"
                    else
                        head+="1"
                else
                    if (i > 2)
                        tail+="0"
                    else
                        head+="0"
                lines.add(line)
                if (i-1<0) break
                i--
            }
        }
        var icHead = 0
        var icTail = 0
        tableKeys.forEachIndexed { index, s ->
            if (head==s)
                icHead = index
            if (tail==s)
                icTail = index
        }
        // upper trigram selects the column, lower trigram the row
        return IChingTable[icTail][icHead]
    }

    fun getCoinStatus(): Triple<Int, Int, Int> {
        val head:Int = if(Random.nextInt(2)==0) HEAD else TAIL
        val orientation:Int = if(Random.nextInt(2)==0) HEAD else TAIL
        val direction:Int = if(Random.nextInt(2)==0) HEAD else TAIL

        return Triple(head,orientation,direction)
    }

    /**
     * When getBaseBody returns null, no request is made.
     */
    fun getIChingResult(resultCode: Int, observer: MutableLiveData<Response<Iching>>? = null) {
        iChingRepo.mainRepo.getBaseBody()?.let {
            iChingRepo.getIChingById(
                IChingBody(it.appInstanceId,it.osName,it.osVersion,it.deviceModel,resultCode),observer=observer)
        }
    }


}
