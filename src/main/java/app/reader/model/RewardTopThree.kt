/*
 * Bundles a list of RewardTopThreeItem with rewardNum as an Int and a separate fuzzyRewardNum
 * string.
 */
package app.reader.model

data class RewardTopThree(val list: List<RewardTopThreeItem>, val  rewardNum:Int, val fuzzyRewardNum:String){

}
