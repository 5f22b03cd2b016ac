/*
 * Sums goalDurationInMilliseconds over every product of every goal, one total for classTypeName
 * "Ebook" and one for "Audio Book"; null products or durations count as zero.
 */
package com.elsavik.utils

import com.elsavik.model.Goal

fun ArrayList<Goal>.calculateEpubGoal() :Long{
    return flatMap { it -> it.products.orEmpty().filter { it.classTypeName=="Ebook"} }
        .map { it.goalDurationInMilliseconds?:0 }.sum()
}

fun ArrayList<Goal>.calculateAudioGoal() :Long{
    return flatMap { it -> it.products.orEmpty().filter { it.classTypeName=="Audio Book"} }
        .map { it.goalDurationInMilliseconds?:0 }.sum()
}
